// Members of ThemeColorController, moved out of it: its JSON-encoder role, a copy of kotlinx-serialization-json's StreamingJsonEncoder (the (StateHolder2, JsonConverter, JsonMode, ThemeColorController[]) constructor and hasNoValue/beginField/write*/writeSeparator over the tree's kotlinx copies JsonConverter, ClassDescriptor, KSerializer, SerialShape, which lack members). Its builders are beginField itself and JsonConverter:85 (JsonConverter's INSTANCE user SessionSerializer is built by nothing: `why.py SessionSerializer` -> not reached); `grep -rn "new ThemeColorController(" src` finds no other 4-argument form, and the only callers of these methods are the kotlinx serializer copies TimeSerializer/LongSerializer (not reached), so they stay out of the build (left-out.txt).
package unnamed;


final class ThemeColorControllerJsonEncoderCopy {

    /**
     * Stores this instance in descriptorSinks at its mode's ordinal, replacing any earlier entry.
     * beginField can then return it instead of building another encoder for the same mode. A null
     * encoder fails at encoder.reader.
     */
    public ThemeColorController(StateHolder2 delayedValue, JsonConverter encoder, JsonMode state, ThemeColorController[] descriptorSinks) {
        Objects.requireNonNull(delayedValue);
        this.output = delayedValue;
        this.schema = encoder;
        this.type = state;
        this.cache = descriptorSinks;
        this.container = encoder.reader;
        int i = state.ordinal();
        if (descriptorSinks != null) {
            ThemeColorController thisSink = descriptorSinks[i];
            if (thisSink == null || thisSink != this) {
                descriptorSinks[i] = this;
            }
        }
    }

    /**
     * Always returns false. It fails only when container is null.
     */
    public boolean hasNoValue(ClassDescriptor child) {
        Objects.requireNonNull((ChipSelectionManager) this.container);
        return false;
    }

    /**
     * Writes the mode's opening character and sets initialized, so the first entry gets no leading
     * comma. A discriminator left by writeValue is written once as the first entry
     * ("name":"class") and then cleared. Returns this encoder when the mode matches, else the
     * cached one for that mode, else a new one that caches itself.
     */
    public ThemeColorController beginField(ClassDescriptor parentDescriptor) {
        ThemeColorController[] parentJob = (ThemeColorController[]) this.cache;
        Objects.requireNonNull(parentDescriptor);
        JsonConverter internalEncoder = (JsonConverter) this.schema;
        JsonMode jsonKind = AppHelpers.resolveKind(internalEncoder, parentDescriptor);
        StateHolder2 delayWrite = (StateHolder2) this.output;
        delayWrite.appendChar(jsonKind.begin);
        delayWrite.initialized = true;
        String nullable = this.name;

        if (nullable != null) {
            String defaultName = (String) this.host;
            if (defaultName == null) {
                defaultName = parentDescriptor.getName();
            }
            delayWrite.reset();
            delayWrite.appendQuoted(nullable);
            delayWrite.appendChar(':');
            writeRawString(defaultName);
            this.name = null;
            this.host = null;
        }
        if (((JsonMode) this.type) == jsonKind) return this;
        if (parentJob != null) {
            ThemeColorController cachedSink = parentJob[jsonKind.ordinal()];
            if (cachedSink != null) {
                return cachedSink;
            }
        }
        return new ThemeColorController(
                delayWrite,
                internalEncoder,
                jsonKind,
                parentJob
        );
    }

    public void writeInt(int value) {
        // writeSeparator sets pickerOpen for map keys, so numbers in key position are written
        // quoted, because JSON keys must be strings.
        if (pickerOpen) {
            String intString = String.valueOf(value);
            writeRawString(intString);
            return;
        }
        String intString = String.valueOf((long) value);
        ((CharBuffer) ((StateHolder2) this.output).extra).appendString(intString);
    }

    public void writeLong(long value) {
        if (pickerOpen) {
            String longString = String.valueOf(value);
            writeRawString(longString);
            return;
        }
        String longString = String.valueOf(value);
        ((CharBuffer) ((StateHolder2) this.output).extra).appendString(longString);
    }

    public void writeLongField(ClassDescriptor parent, int index, long value) {
        Objects.requireNonNull(parent);
        writeSeparator(parent, index);
        writeLong(value);
    }

    public void writeNull() {
        StateHolder2 state = (StateHolder2) this.output;
        Objects.requireNonNull(state);
        ((CharBuffer) state.extra).appendString("null");
    }

    public void writeOptionalField(ClassDescriptor parent, int index, KSerializer serializer, Object value) {
        Objects.requireNonNull(parent);
        Objects.requireNonNull(serializer);
        // A null value is skipped entirely, separator included, unless singleSelection is set. In
        // that case it is written, as null when the serializer is not nullable.
        if (value != null || ((ChipSelectionManager) this.container).singleSelection) {
            Objects.requireNonNull(parent);
            Objects.requireNonNull(serializer);
            writeSeparator(parent, index);
            if (serializer.getDescriptor().isFinal()) {
                writeValue(serializer, value);
            } else if (value == null) {
                writeNull();
            } else {
                writeValue(serializer, value);
            }
        }
    }

    public void writeField(ClassDescriptor parent, int index, KSerializer serializer, Object value) {
        Objects.requireNonNull(parent);
        Objects.requireNonNull(serializer);
        writeSeparator(parent, index);
        writeValue(serializer, value);
    }

    public void writeValue(KSerializer serializer, Object value) {
        Objects.requireNonNull(serializer);
        ChipSelectionManager config = ((JsonConverter) this.schema).reader;
        Objects.requireNonNull(config);
        String valueName = null;

        // Only ordinal 1 adds a discriminator, and only for CLASS or OBJECT kinds. Any other
        // ordinal than 0, 1 or 2 reports and returns without writing the value.
        switch (((PolymorphismMode) config.owner).ordinal()) {
            case 0, 2 -> {
                valueName = null;
            }
            case 1 -> {
                BackupUtils structureKind = serializer.getDescriptor().getKind();
                if (Objects.equals(structureKind, SerialShape.CLASS) || Objects.equals(structureKind, SerialShape.OBJECT)) {
                    ClassDescriptor serialDescriptor = serializer.getDescriptor();
                    Objects.requireNonNull(serialDescriptor);

                    // The first discriminator annotation wins, else the configured one is used.
                    PolymorphicSubtype subclass = null;
                    for (Object annotationObj : serialDescriptor.getAnnotations()) {
                        Annotation annotation = (Annotation) annotationObj;
                        if (annotation instanceof PolymorphicSubtype) {
                            subclass = (PolymorphicSubtype) annotation;
                            break;
                        }
                    }
                    valueName = subclass != null ? subclass.discriminator() : (String) config.selectedIds;
                } else {
                    valueName = null;
                }
            }
            default -> {
                AppLogger.reportUnexpected();
                return;
            }
        }

        // name and host are left for beginField, which writes them as the first entry of the next
        // structure.
        if (valueName != null) {
            String className = serializer.getDescriptor().getName();
            this.name = valueName;
            this.host = className;
        }
        serializer.serialize(this, value);
    }

    public void writeRawString(String value) {
        Objects.requireNonNull(value);
        ((StateHolder2) this.output).appendQuoted(value);
    }

    /**
     * Writes the closing character of this encoder's mode and clears initialized.
     */
    public void writeOpenDelimiter(ClassDescriptor parent) {
        Objects.requireNonNull(parent);
        JsonMode sinkStructureKind = (JsonMode) this.type;
        StateHolder2 sinkOutput = (StateHolder2) this.output;
        Objects.requireNonNull(sinkOutput);
        sinkOutput.initialized = false;
        sinkOutput.appendChar(sinkStructureKind.end);
    }

    public void writeSeparator(ClassDescriptor parent, int index) {
        StateHolder2 sinkOutput = (StateHolder2) this.output;
        Objects.requireNonNull(parent);
        JsonMode jsonKind = (JsonMode) this.type;
        // Ordinal 1 separates elements with commas. Ordinal 2 treats even indices as keys and odd
        // ones as values. Keys get a leading comma (none for the first) and are quoted through
        // pickerOpen, while values get a leading colon. Ordinal 3 handles only index 0 and 1, with
        // a comma between them. Any other mode writes a comma, the quoted field name and a colon.
        switch (jsonKind.ordinal()) {
            case 1 -> {
                if (!sinkOutput.initialized) {
                    sinkOutput.appendChar(',');
                }
                sinkOutput.reset();
            }
            case 2 -> {
                if (!sinkOutput.initialized) {
                    if (index % 2 == 0) {
                        sinkOutput.appendChar(',');
                        sinkOutput.reset();
                        pickerOpen = true;
                    } else {
                        sinkOutput.appendChar(':');
                        sinkOutput.onInitialized();
                        pickerOpen = false;
                    }
                } else {
                    pickerOpen = true;
                    sinkOutput.reset();
                }
            }
            case 3 -> {
                if (index == 0) {
                    pickerOpen = true;
                }
                if (index == 1) {
                    sinkOutput.appendChar(',');
                    sinkOutput.onInitialized();
                    pickerOpen = false;
                }
            }
            default -> {
                if (!sinkOutput.initialized) {
                    sinkOutput.appendChar(',');
                }
                sinkOutput.reset();
                EventGuardUtils.guardEvent((JsonConverter) this.schema, parent);
                String fieldName = parent.getEntryName(index);
                writeRawString(fieldName);
                sinkOutput.appendChar(':');
                sinkOutput.onInitialized();
            }
        }
    }

}
