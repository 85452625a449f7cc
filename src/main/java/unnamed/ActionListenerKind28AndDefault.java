// Kind 28 and the default branch of ActionListener, moved out of it: another version's suggestion-board reveal (10% inset, then SearchSuggestionsPanel.run(), which this version's panel lacks); `grep -rn "new ActionListener(" src` builds kinds 0, 4-6, 8, 10, 12, 13, 17-19, 22, 24, 26 (kind 28 only from this default branch itself), each of them a listed case except 8 (MetaCleanupTask, which nothing constructs), so nothing reaches them and they stay out of the build (left-out.txt).
package unnamed;

final class ActionListenerKind28AndDefault {
            case 28:
                // The payload is the default-branch task that posted this, and the panel is read
                // from that task's payload.
                SearchSuggestionsPanel searchSuggestionsPanel3 = (SearchSuggestionsPanel) ((ActionListener) this.payload).payload;
                searchSuggestionsPanel3.gridContainer.setContainerTag("suggestionBoard");
                searchSuggestionsPanel3.run();
                return;
            default:
                SearchSuggestionsPanel searchSuggestionsPanel4 = (SearchSuggestionsPanel) this.payload;
                View view3 = searchSuggestionsPanel4.gridContainer;
                // Same as type 26 but with 10% of the smaller side, so a 400x600 board gets an inset of 40.
                // It chains to type 28 instead of 24.
                FutureUtil.applyInset(view3, (int) (((float) Math.min(view3.getHeight(), view3.getWidth())) * 0.1f), ((BaseActivity) (ComponentContext) searchSuggestionsPanel4.context).screenInfo.getSize() / 2);
                view3.post(new ActionListener(28, this));
                return;
}
