/*
 * Builds a Gson from settings that are all fixed in the constructor. create merges the user
 * factories and the hierarchy factories into one ordered list. It adds date adapters only for
 * non-default date or time styles. It copies the instance creators and reflection filters, then
 * passes everything to the Gson constructor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class GsonBuilder {

    public final Excluder excluder = Excluder.DEFAULT;
    public final int firstVersion;
    public final int secondVersion;
    public final HashMap instanceCreators;
    public final ArrayList factories;
    public final ArrayList hierarchyFactories;
    public final int dateStyle;
    public final int timeStyle;
    public final boolean escapeHtmlChars;
    public final FieldNamingStrategy fieldNamingStrategy;
    public final boolean serializeNulls;
    public final int longSerializationPolicy;
    public final int numberToNumberStrategy;
    public final ArrayDeque reflectionFilters;

    public GsonBuilder() {
        firstVersion = 1;
        secondVersion = 1;
        instanceCreators = new HashMap<>();
        factories = new ArrayList<>();
        hierarchyFactories = new ArrayList<>();
        FieldNamingStrategy defaultNaming = Gson.DEFAULT_FIELD_NAMING_POLICY;
        // create adds its own date adapters only when either style differs from 2.
        dateStyle = 2;
        timeStyle = 2;
        escapeHtmlChars = true;
        fieldNamingStrategy = Gson.DEFAULT_FIELD_NAMING_POLICY;
        serializeNulls = true;
        longSerializationPolicy = Gson.DEFAULT_LONG_SERIALIZATION_POLICY;
        numberToNumberStrategy = Gson.DEFAULT_NUMBER_TO_NUMBER_STRATEGY;
        reflectionFilters = new ArrayDeque<>();
    }

    public final Gson create() {
        ArrayList factories = this.factories;
        int size = factories.size();
        ArrayList hierarchyFactories = this.hierarchyFactories;
        // The capacity leaves room for up to three date factories beyond both lists; for example,
        // 2 factories and 1 hierarchy factory give 6.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Reversing puts the most recently added factory first; for example, [A, B] becomes [B,
        // A].
        Collections.reverse(allFactories);

        ArrayList frontCopy = new ArrayList<>(hierarchyFactories);
        // The hierarchy factories are reversed on their own and appended afterwards, so every
        // plain factory comes before every hierarchy one; for example, [A, B] and [H1, H2] give
        // [B, A, H2, H1].
        Collections.reverse(frontCopy);

        allFactories.addAll(frontCopy);

        boolean sqlSupported = SqlDateSupport.SUPPORTED;
        int dateStyle = this.dateStyle;
        int timeStyle = this.timeStyle;

        // Custom date styles get their own adapters, also for the SQL date types when available.
        if (dateStyle != 2 || timeStyle != 2) {
            DefaultDateSettings defaultSettings = DateFormatSettings.DEFAULT;
            DateTypeAdapter dateTypeAdapter = new DateTypeAdapter(defaultSettings, dateStyle, timeStyle);
            SingleTypeAdapterFactory classAdapter = TypeAdapters.classAdapter;
            SingleTypeAdapterFactory dateTypeAdapterFactory = new SingleTypeAdapterFactory(Date.class, dateTypeAdapter, 0);
            SingleTypeAdapterFactory timestampTypeAdapterFactory;
            SingleTypeAdapterFactory sqlDateTypeAdapterFactory;

            // The Timestamp and SQL date adapters are built only when SQL date support is present;
            // otherwise both stay null and are not added.
            if (sqlSupported) {
                DateFormatSettings timestampSettings = SqlDateSupport.TIMESTAMP;
                DateTypeAdapter timestampAdapter = new DateTypeAdapter(timestampSettings, dateStyle, timeStyle);
                Class timestampType = timestampSettings.type;
                timestampTypeAdapterFactory = new SingleTypeAdapterFactory(timestampType, timestampAdapter, 0);

                DateFormatSettings sqlDateSettings = SqlDateSupport.DATE;
                DateTypeAdapter sqlDateAdapter = new DateTypeAdapter(sqlDateSettings, dateStyle, timeStyle);
                Class sqlDateType = sqlDateSettings.type;
                sqlDateTypeAdapterFactory = new SingleTypeAdapterFactory(sqlDateType, sqlDateAdapter, 0);
            } else {
                timestampTypeAdapterFactory = null;
                sqlDateTypeAdapterFactory = null;
            }

            // The date factories go after all user factories, in the order Date, Timestamp, SQL
            // Date.
            allFactories.add(dateTypeAdapterFactory);

            if (sqlSupported) {
                allFactories.add(timestampTypeAdapterFactory);
                allFactories.add(sqlDateTypeAdapterFactory);
            }
        }

        FieldNamingStrategy defaultNaming = Gson.DEFAULT_FIELD_NAMING_POLICY;
        // The creators are copied into a new map, so the Gson does not share the builder's map.
        HashMap creators = new HashMap<>(this.instanceCreators);

        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);

        ArrayDeque arrayDeque = this.reflectionFilters;
        // The filters are copied from the deque in its iteration order.
        ArrayList filters = new ArrayList<>(arrayDeque);

        return new Gson(
                excluder,
                secondVersion,
                creators,
                escapeHtmlChars,
                fieldNamingStrategy,
                serializeNulls,
                firstVersion,
                allFactories,
                longSerializationPolicy,
                numberToNumberStrategy,
                filters
        );
    }

}
