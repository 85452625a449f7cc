// Type 2 of DialogModuleView's content switch, moved out of it: another version's edit-mode customize sheet (EditCustomizePage, left out whole); only DnaClickListener 3 (the dna EditModeModule's customize button, not in this version's start: its edit mode is EditModeOverlay, whose button 3 opens LauncherSettings) builds a type-2 NoticeViewConfig (`grep -rn "new NoticeViewConfig(2" src`), so it stays out of the build (left-out.txt).
final class DialogModuleViewType2Copy {
        } else if (type == 2) {
            // Type 2 is the edit-mode customize sheet (DnaClickListener 3 opens it on an empty desk).
            module = new EditCustomizePage();
}
