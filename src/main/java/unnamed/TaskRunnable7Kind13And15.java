// Kinds 13 and 15 of TaskRunnable7, moved out of it: another version's wallpaper preview/crop steps (read WallpaperPreviewPage, WallpaperCropPage, WallpaperStyle, CropStore/CropInfo, PreviewResultTask, SaveResultTask, SaveFailedTask, which this version lacks); nothing in this version builds these kinds, so they stay out of the build (left-out.txt).
final class TaskRunnable7Kind13And15 {
        Integer pendingColor = null;
            case 13: {
                Bitmap bitmap = BitmapFactory.decodeFile(((File) ((WallpaperPreview) this.payload).file).getAbsolutePath());
                CropInfo crop = CropStore.load(((WallpaperPreview) this.payload).id, false);
                int color = this.count;
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        PaletteBuilder extractor = new PaletteBuilder(bitmap);
                        extractor.maxColors = 12;
                        extractor.maxPixels = 12544;
                        extractor.maxSide = -1;
                        LookupTable colors = extractor.generate();
                        ColorSample swatch = colors.findByKey(ThemePalette.lightPalette);
                        if (swatch == null) {
                            swatch = colors.maxItem;
                        }
                        if (swatch == null) {
                            swatch = colors.findByKey(ThemePalette.mutedPalette);
                        }
                        color = ColorTools.normalizeColor(swatch == null ? color : swatch.rgb);
                    } catch (RuntimeException ignored) {}
                }
                synchronized (PendingPreview.class) {
                    WallpaperPreview pending = PendingPreview.current;
                    if (pending != null) {
                        pendingColor = (Integer) pending.color;
                        result = pendingColor;
                    }
                }
                String source;
                synchronized (PendingPreview.class) {
                    WallpaperPreview pending = PendingPreview.current;
                    source = pending == null ? "wallpaper" : (String) pending.source;
                }
                int appliedColor = result != null ? pendingColor.intValue() : color;
                WallpaperPreviewPage page = (WallpaperPreviewPage) this.target;
                WallpaperPreview preview = (WallpaperPreview) this.payload;
                Rect cropRect = (Rect) preview.crop;
                int cropMode = preview.cropMode;
                int[] size = (int[]) this.extra;
                Bitmap cropped = WallpaperPreviewPage.cropBitmap(page, bitmap, cropRect, cropMode, size[0], size[1]);
                if (cropped != bitmap) {
                    WallpaperPreviewPage.recycleBitmap(bitmap);
                }
                ThreadUtils.runOnMain(new PreviewResultTask(this, cropped, color, pendingColor, source, appliedColor, crop));
                return;
            }
            case 15: {
                WallpaperCropPage page = (WallpaperCropPage) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                Rect cropRect = (Rect) this.extra;
                int cropMode = this.count;
                WallpaperStyle style = page.style;
                String fileName = UUID.randomUUID().toString();
                File dir = new File(page.context().getFilesDir(), "user_wallpapers");
                if (dir.exists() || dir.mkdirs()) {
                    File file = new File(dir, fileName);
                    try {
                        WallpaperPreview preview = null;
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                            stream.flush();
                            if (compressed) {
                                int themeId = page.themeId;
                                preview = new WallpaperPreview();
                                preview.source = "wallpaper";
                                preview.file = file;
                                preview.id = themeId;
                                preview.crop = cropRect == null ? null : new Rect(cropRect);
                                preview.cropMode = cropMode;
                                preview.style = style;
                            } else {
                                file.delete();
                            }
                        }
                        result = preview;
                    } catch (IOException | RuntimeException e) {
                        file.delete();
                    }
                }
                if (result == null) {
                    ThreadUtils.runOnMain(new SaveFailedTask(16, this));
                } else {
                    ThreadUtils.runOnMain(new SaveResultTask(26, this, result));
                }
                return;
            }
}
