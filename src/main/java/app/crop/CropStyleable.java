/*
 * Keeps 19 resource attribute ids in one fixed order, so a position in the array identifies the
 * same attribute wherever the array is indexed.
 */
package app.crop;

public abstract class CropStyleable {
    public static final int[] attributeIds = {2130903904, 2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903919, 2130903920, 2130903921, 2130903922};
}
