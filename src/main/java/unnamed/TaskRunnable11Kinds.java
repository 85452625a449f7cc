// Kind 21 of TaskRunnable11, moved out of it (kind 2, the window opacity dispatch, kind 13, the category page's store/repository bind, kind 15, the app-library entry's consent step, kind 16, the category settings' consent step, and kind 24, the icon grid's layout bind, went back): another version's step whose classes and members this version lacks (a featured-themes pager's late style through FeaturedThemesController); nothing in this version builds these kinds (`grep -rn "new TaskRunnable11(" src`: literal kinds 0, 1, 3, 4, 5, 6, 7, 8, 9, 11, 14, 22, 23, 25, 28, 29 and the (command, thread) form), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable11Kinds {
            case 21: {
               ThemeStyle style = (ThemeStyle)this.callback;
               FeaturedTheme item = (FeaturedTheme)this.argument;
               int index = item.themeId;
               PagerState pagerState = (PagerState)this.target;
               FeaturedThemesController controller = (FeaturedThemesController)pagerState.controller;
               if (!controller.released && pagerState.token == controller.expectedToken) {
                  int currentPosition = controller.positionOf(controller.currentIndex);
                  int itemPosition = controller.positionOf(index);
                  int size = controller.pages.size();
                  // A late style is applied only if the controller is alive, the token still
                  // matches and the item sits within one page of the current position. With the
                  // current position at 4, items at 3, 4 or 5 are applied, while 6 falls through
                  // and is cached.
                  if (itemPosition >= 0 && currentPosition >= 0 && size > 0 && itemPosition < size && currentPosition < size && Math.abs(itemPosition - currentPosition) <= 1) {
                     Reference reference = (WeakReference)controller.pageCache.entries.remove(Integer.valueOf(index));
                     if (reference != null) {
                        reference.get();
                     }

                     controller.pending.put(index, style);
                     controller.removeStale(index);
                     if (index == controller.currentIndex) {
                        controller.applyPage(item, true);
                        controller.refreshViews();
                     }

                     controller.updateIndicator(controller.positionOf(controller.currentIndex));
                     return;
                  }
               }

               // A result that is not applied is either recycled, when the controller is released,
               // or kept weakly in pageCache when valid. This way a bitmap is never left unowned
               // after release.
               if (controller.released) {
                  Bitmap old = style.preview;
                  if (old != null && !old.isRecycled()) {
                     old.recycle();
                  }
               } else if (style.isValid()) {
                  controller.pageCache.entries.put(index, new WeakReference<>(style));
               }

               return;
            }
}
