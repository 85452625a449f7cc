// Kind 3 of BackgroundTask4, moved out of it: another version's icon-ready step (reads ResultListener2.iconTarget/request, which this version's ResultListener2 lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class BackgroundTask4Kind3 {
            case 3:{
                ShapedIconDrawable iconDrawable=(ShapedIconDrawable)this.payload;
                FadeAnimations.fadeInDrawable(iconDrawable);
                ResultListener2 listener=(ResultListener2)this.target;
                ((IconTarget)listener.iconTarget).onIconReady(iconDrawable,listener.request.getKey());
                return;
            }
}
