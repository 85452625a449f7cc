// Default branch of TaskRunnable4, moved out of it: another version's phone-preview relayout (reads PhoneDevicePreviewFrame.layoutPending/layoutWidth/measureHeight/minDeviceHeight/strokeWidthDp/previewScale/previewScaleListener, which this version's frame lacks); every `new TaskRunnable4(` passes a kind the switch lists, so nothing reaches it and it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4KindDefault {
        // Any taskId not listed below falls to the default branch, which treats payload as a
        // PhoneDevicePreviewFrame.
                final PhoneDevicePreviewFrame previewFrame = (PhoneDevicePreviewFrame) this.payload;
                previewFrame.layoutPending = false;

                final int previousWidth = previewFrame.layoutWidth;
                int availableWidth;

                // Before the first layout getWidth() is 0, so the measured width is used instead.
                if (previewFrame.getWidth() > 0) {
                    availableWidth = previewFrame.getWidth();
                } else {
                    availableWidth = previewFrame.getMeasuredWidth();
                }

                final float newScale;
                if (availableWidth > 0) {
                    // The heights at preview scales 1/3 and 0.2 bound the range the panel can
                    // take.
                    final int wideHeight = previewFrame.measureHeight(availableWidth, 0.33333334F);
                    final int narrowHeight = previewFrame.measureHeight(availableWidth, 0.2F);
                    final int extraHeight = Math.max(0, wideHeight - narrowHeight);
                    // At least 1, so the divisions below never divide by zero.
                    final int maxDeviceHeight = Math.max(1, extraHeight + previewFrame.minDeviceHeight);
                    int previousHeight = Math.max(0, previousWidth);
                    float estimatedScale;

                    // Iterate the peek height until it settles, at most four times
                    for (int i = 0; ; ++i) {
                        if (i >= 4) {
                            estimatedScale = Math.max(0.0F, Math.min(1.0F, (float) previousHeight / (float) maxDeviceHeight));
                            break;
                        }
                        final float scale = Math.max(0.0F, Math.min(1.0F, (float) previousHeight / (float) maxDeviceHeight));
                        final float phoneWidth = Math.max(0.0F, Math.min(1.0F, scale));
                        // Maps 0..1 onto preview scales from 1/3 down to 0.2: 0 gives 0.3333, 0.5
                        // gives 0.2667, 1 gives 0.2.
                        final float devicePreviewScale = phoneWidth * -0.13333334F + 0.33333334F;

                        final int panelHeight = previewFrame.measureHeight(availableWidth, devicePreviewScale);
                        final int nextFramePeek = Math.max(0, Math.max(0, wideHeight - panelHeight) + previousWidth);

                        if (Math.abs(nextFramePeek - previousHeight) <= 1) {
                            estimatedScale = Math.max(0.0F, Math.min(1.0F, (float) nextFramePeek / (float) maxDeviceHeight));
                            break;
                        }
                        previousHeight = nextFramePeek;
                    }

                    newScale = Math.max(0.0F, Math.min(1.0F, estimatedScale));
                } else {
                    newScale = Math.max(0.0F, Math.min(1.0F, (float) previousWidth / (float) previewFrame.minDeviceHeight));
                }

                final float phoneWidth = Math.max(0.0F, Math.min(1.0F, newScale));
                final float devicePreviewScale = phoneWidth * -0.13333334F + 0.33333334F;

                final int threshold = previewFrame.strokeWidthDp;
                final boolean hasPhoneJustChangedSize;
                // Without a laid-out width, any change of scale counts. Otherwise the preview only
                // counts as resized when its rounded width or height changes by at least
                // strokeWidthDp pixels, so smaller changes cause no relayout.
                if (previewFrame.getWidth() <= 0) {
                    hasPhoneJustChangedSize = previewFrame.previewScale != devicePreviewScale;
                } else {
                    final float[] oldPhoneDeviceSize = previewFrame.computePreviewSize(previewFrame.getWidth(), previewFrame.previewScale);
                    final float[] newPhoneDeviceSize = previewFrame.computePreviewSize(previewFrame.getWidth(), devicePreviewScale);
                    hasPhoneJustChangedSize =
                            Math.abs(Math.round(oldPhoneDeviceSize[0]) - Math.round(newPhoneDeviceSize[0])) >= threshold ||
                                    Math.abs(Math.round(oldPhoneDeviceSize[1]) - Math.round(newPhoneDeviceSize[1])) >= threshold;
                }

                if (!hasPhoneJustChangedSize) {
                    return;
                }

                // The listener is only told about the new content scale when the size really
                // changed.
                previewFrame.previewScale = devicePreviewScale;
                previewFrame.requestLayout();
                previewFrame.postInvalidateOnAnimation();
                if (previewFrame.previewScaleListener != null) {
                    float newPreviewScale = previewFrame.getPreviewScale();

                    TaggedWrapper contentScaleListener = (TaggedWrapper) previewFrame.previewScaleListener;
                    HoloSettingsController listener = (HoloSettingsController) contentScaleListener.payload;
                    HoloSettingsBinding binding = (HoloSettingsBinding) listener.binding;
                    binding.previewView.setPreviewContentScale(newPreviewScale);
                }
}
