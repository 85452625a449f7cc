// Kind 16 of TaggedWrapper.dispatch, moved out of it: another version's effect-search-bar hand-on (MiscUtils.attachHandler on an EffectSearchBar's host; EffectSearchBar is built only by HomeLauncherController, which nothing builds); nothing builds tag 16 (`grep -rn "new TaggedWrapper(" src` (.java/.kt): tags 5, 11, 15, 18, 20, 23, 24, 25, 27, 29), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedWrapperKind16 {
            case 16:
                MiscUtils.attachHandler(((EffectSearchBar) obj).host);
                break;
}
