// Kind 4 of UiActionRunnable, moved out of it: another version's featured-themes carousel scroll (FeaturedThemesController, which this version lacks; P1 left it unwritten); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class UiActionRunnableKind4 {
                case 4: {
                    FeaturedThemesController featuredThemesController = (FeaturedThemesController) receiver;
                    // Ignored after destroy, or when the key is not in the list (-1).
                    if (!featuredThemesController.destroyed) {
                        int m0 = featuredThemesController.indexOf(((FeaturedTheme) argument).themeId);
                        if (m0 != -1) {
                            // flag true smooth-scrolls through the carousel. false jumps there
                            // with zero offset.
                            if (this.flag) {
                                if (featuredThemesController.layoutManager != null && m0 != -1) {
                                    CarouselSmoothScroller carouselSmoothScroller = new CarouselSmoothScroller(featuredThemesController.getHostContext());
                                    carouselSmoothScroller.setTargetPosition(m0);
                                    featuredThemesController.layoutManager.startSmoothScroll(carouselSmoothScroller);
                                }
                            } else {
                                ((FeaturedThemesBinding) featuredThemesController.binding).featuredCarouselRecycler.stopScroll();
                                featuredThemesController.layoutManager.scrollToPositionWithOffset(m0, 0);
                                ((FeaturedThemesBinding) featuredThemesController.binding).featuredCarouselRecycler.post(new TaskRunnable6(6, this));
                            }
                        }
                    }
                    return;
                }
}
