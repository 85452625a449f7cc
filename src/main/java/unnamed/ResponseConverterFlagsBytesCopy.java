// ResponseConverter.convert(OutputStreamChain), moved out of it: a copy of Phenotype's flag-file bytes reader (reads the stream fully into a ByteContent, sized from the backing file; the same library role as the moved BytesResponseConverterFlagsBlobCopy); no interface in the implements list declares it (LauncherHost has no convert: @Override error) and nothing calls it on a ResponseConverter (its only builders are LauncherLayout.iconCache and the moved LazyCacheProviderPhenotypeCopy; DelegatingCallback uses only buffered/logRateAction), so it stays out of the build (left-out.txt).
package unnamed;

final class ResponseConverterFlagsBytesCopy {
    @Override
    public Object convert(final OutputStreamChain outputStreamChain) throws IOException {
        final InputStream openInputStream = ActionDispatcher.openInputStream(outputStreamChain);
        ByteContent result;
        try {
            if (this.buffered) {
                // Size the read buffer from the backing file's length when it is known.
                long length = 4096L;
                if (openInputStream instanceof FileProvider2) {
                    final long length2 = ((FileProvider2)openInputStream).getFile().length();
                    if (length2 == 0L) {
                        length = 512L;
                    }
                    else if (length2 < 4096L) {
                        length = length2;
                    }
                }
                result = ByteContent.wrap(StreamUtils.readFully(openInputStream, (int)length), true);
            }
            else {
                result = ByteContent.wrap(StreamUtils.readFully(openInputStream, 4096), false);
            }
        }
        catch (final Throwable e) {
            try {
                throw e;
            }
            finally {
                IconEditHelper.closeAndSuppress(openInputStream, e);
            }
        }
        IconEditHelper.closeAndSuppress(openInputStream, null);
        return result;
    }
}
