// ColorUtils.parseAdResponse(JsonObjectWrapper) (with its javadoc), moved out of it: a copy of the mobile ads SDK's internal ad-response parser (dramerex.ft result, response headers, no-fill URLs, refresh interval; reads TimeDefaults.add(long, long), which the tree lacks). Nothing calls it (`grep -rn "parseAdResponse" src` and .kt: only its declaration); the ads SDK is a stand-in here (stubs/), so it stays out of the build (left-out.txt).
package unnamed;

final class ColorUtilsAdResponseCopy {
    /**
     * Missing keys keep their defaults, unknown keys are ignored, and a null object gives an
     * all-default result. refreshDelay defaults to one second.
     */
    public static dramerex.ft parseAdResponse(JsonObjectWrapper jsonObject) {
        String adRequestUrl = "";
        String adRequestPostBody = "";
        String adResponseBody = "";
        JsonObjectWrapper biddingData = new JsonObjectWrapper();
        JsonObjectWrapper responseInfoExtras = new JsonObjectWrapper();
        JsonObjectWrapper extrasJsonWrapper = new JsonObjectWrapper();

        String adapterResponseReplacementKey = "";
        JsonObjectWrapper adResponseHeaders = new JsonObjectWrapper();

        int responseCode = 0;
        List<Uri> nofillUrls = new ArrayList<>();

        dramerex.mn publicError = null;
        long latency = 0;

        int maxParallelRenderers = 1;
        boolean isIdless = false;
        String gwsQueryId = "";
        String analyticsQueryAdEventId = "";

        long refreshInterval = 0L;
        long refreshDelay = TimeDefaults.add(0L, AppUtils.durationOfInt(1, kotlin.time.DurationUnit.SECONDS));
        if (jsonObject != null) {
            Iterator it = jsonObject.members.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                String key = (String) next.getKey();
                JsonValue value = (JsonValue) next.getValue();
                if (key != null) {
                    switch (key) {
                        case "adResponseHeaders":
                            // A value that is not already an object is parsed from its string
                            // form. If that also fails, the error is recorded and the empty
                            // default headers stay.
                            JsonObjectWrapper headersObj = dramerex.ae1.a(value); //尝试 从 JSON 中解析出一个 JsonObjectWrapper
                            if (headersObj == null) {
                                try {
                                    headersObj = JsonTreeParser.parse(value.asString()).getAsJsonObject();
                                } catch (Exception e) {
                                    List list = UiUtils.combineErrors(e, e).messages;
                                    String message = e.getMessage();
                                    if (message == null) {
                                        message = e.getClass().getName();
                                    }
                                    list.add(message);
                                    headersObj = null;
                                }
                                if (headersObj == null) break;
                            }
                            adResponseHeaders = headersObj; // 最终赋值
                            break;
                        case "nofill_urls":
                            int index = 0;
                            for (Object item : value.asArray().elements) {
                                // Guards the element counter against int overflow.
                                if (index < 0) CollectionUtils2.throwIndexOverflow();
                                String str = ((JsonValue) item).asString();
                                Uri parsed = Uri.parse(str);
                                if (parsed != null) nofillUrls.add(parsed);
                                index++;
                            }
                            break;
                        case "max_parallel_renderers":
                            maxParallelRenderers = value.asInt();
                            break;
                        case "is_idless":
                            isIdless = value.asBoolean();
                            break;
                        case "adResponseBody":
                            adResponseBody = value.asString();
                            break;
                        case "analytics_query_ad_event_id":
                            analyticsQueryAdEventId = value.asString();
                            break;
                        case "bidding_data":
                            // A failed parse keeps the empty default instead of storing null.
                            JsonObjectWrapper parsedBiddingData = getObjectOrNull(value);
                            if (parsedBiddingData != null) biddingData = parsedBiddingData;
                            break;
                        case "response_info_extras":
                            // Unlike bidding_data, this key has no fallback to parsing a string.
                            responseInfoExtras = value.asObject();
                            break;
                        case "inspector_ad_transaction_extras":
                            JsonObjectWrapper parsedExtras = getObjectOrNull(value);
                            if (parsedExtras != null) extrasJsonWrapper = parsedExtras;
                            break;
                        case "adRequestUrl":
                            adRequestUrl = value.asString();
                            break;
                        case "adRequestPostBody":
                            adRequestPostBody = value.asString();
                            break;
                        case "gws_query_id":
                            gwsQueryId = value.asString();
                            break;
                        case "latency":
                            latency = value.asLong();
                            break;
                        case "adapter_response_replacement_key":
                            adapterResponseReplacementKey = value.asString();
                            break;
                        case "response_code":
                            responseCode = value.asInt();
                            break;
                        case "public_error":
                            dramerex.mn publicErrorVar;
                            // A NoneSpec value means there is no error. A malformed error object
                            // is recorded and also yields null.
                            if (!(value instanceof NoneSpec)) {
                                try {
                                    int code = value.asObject().getElement("code").asInt();
                                    String description = value.asObject().getElement("description").asString();
                                    publicErrorVar = new dramerex.mn(Objects.requireNonNull(description), code);
                                } catch (Exception e) {
                                    List list = UiUtils.combineErrors(e, e).messages;
                                    String message = e.getMessage();
                                    if (message == null) {
                                        message = e.getClass().getName();
                                    }
                                    list.add(message);
                                    publicErrorVar = null;
                                }
                            } else publicErrorVar = null;
                            publicError = publicErrorVar;
                            break;
                        case "refresh_interval":
                            refreshInterval = AppUtils.durationOfInt(value.asInt(), kotlin.time.DurationUnit.SECONDS);
                            break;
                        case "refresh_load_delay_time_interval":
                            refreshDelay = AppUtils.durationOfInt(value.asInt(), kotlin.time.DurationUnit.SECONDS);
                            break;
                    }
                }
            }
        }

        return new dramerex.ft(
                adapterResponseReplacementKey,
                adRequestPostBody,
                adRequestUrl,
                adResponseBody,
                adResponseHeaders,
                biddingData,
                publicError,
                gwsQueryId,
                extrasJsonWrapper,
                isIdless,
                latency,
                maxParallelRenderers,
                nofillUrls,
                refreshInterval,
                refreshDelay,
                responseCode,
                responseInfoExtras,
                analyticsQueryAdEventId
        );
    }

}
