/*
 * Contract for reading and replacing a single MigrationPopup value.
 */
package migration;

import com.zenberel.delivery.model.migration.local.MigrationPopup;

public interface MigrationPopupStore {
    MigrationPopup getMigrationPopup();

    void setMigrationPopup(MigrationPopup migrationPopup);
}
