/*
 * Task metadata read by reflection at run time, which is why it has runtime retention. It carries
 * the display name, the order of trying, whether acting ends the round, and whether the task joins
 * the event bus.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {

    /**
     * This name is what getCurrentTask reports.
     */
    String name();

    // tasks are tried highest first
    int priority() default 0;

    // a blocking task that acts ends the round
    boolean blocking() default false;

    // registered on the event bus while the plugin runs
    boolean register() default false;
}
