package com.zenberel.delivery.model.help.local;

import java.util.List;

/**
 * Reads and deletes take one HelpType, while inserts take whole lists of rows.
 */
public interface HelpDao {
   void deleteInstructionsByType(HelpType helpType);

   List getInstructions(HelpType helpType);

   List getSections(HelpType helpType);

   void insertInstructions(List instructions);

   void deleteSectionsByType(HelpType helpType);

   void insertSections(List sections);
}
