package welmenex;

/**
 * Stores, per network resource, when its collection was last updated successfully (table
 * WelmeNexResource).
 */
public interface NetworkResourceStateDao {

    /**
     * Returns null when nothing is stored for this owner class and id.
     */
    WelmeNexResourceDataRecord readById(String ownerClassName, String ownerId);

    void insert(WelmeNexResourceDataRecord record);
}
