// Kind 6 of ManagerImpl (its onItemClick branch), moved out of it: another version's folder-shape picker click (SettingsPage2.applyShape(String), which this version's SettingsPage2 lacks); nothing in this version builds this kind (built: 0,2,3,8,9,11,21,22,23,26,28), so it stays out of the build (left-out.txt).
final class ManagerImplKind6 {
            case 6: {
                SettingsPage2 bindingInfo = (SettingsPage2) target;
                ClassicSettings settings = SettingsPage2.getSettings();
                CachedResourceValue folderShape = settings.folderShape;
                FolderShapeBinding shapes = (FolderShapeBinding) bindingInfo.binding;
                // Any view other than the five shape views maps to "follow".
                folderShape.setValue(view == shapes.squircleButton ? "squircle" : view == shapes.roundedSquareButton ? "rounded_square" : view == shapes.squareButton ? "square" : view == shapes.squareAbsButton ? "square_abs" : view == shapes.circleButton ? "circle" : "follow");
                bindingInfo.applyShape(settings.folderShape.key);
                bindingInfo.updateFolderShapeState();
                return;
            }
}
