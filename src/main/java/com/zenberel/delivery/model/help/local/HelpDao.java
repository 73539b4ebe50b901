/*
 * Data access contract for locally stored help content: sections and instructions, each read,
 * deleted and inserted per HelpType.
 */
package com.zenberel.delivery.model.help.local;

import java.util.List;

public interface HelpDao {
   void deleteInstructionsByType(HelpType helpType);

   List<HelpInstruction> getInstructions(HelpType helpType);

   List<HelpSection> getSections(HelpType helpType);

   void insertInstructions(List<HelpInstruction> instructions);

   void deleteSectionsByType(HelpType helpType);

   void insertSections(List<HelpSection> sections);
}
