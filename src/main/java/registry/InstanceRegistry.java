/*
 * One static list, shared by every subclass and every caller.
 */
package registry;

import java.util.ArrayList;

public abstract class InstanceRegistry {
    public InstanceRegistry() {
    }

    public static ArrayList items = new ArrayList();
}
