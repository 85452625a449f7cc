// Members of ConfigFactory, moved out of it: its kind-11 role, a copy of Firebase Sessions' session-configs DataStore serializer (ValueSerializer: the default SessionConfigs and its JSON read/write through JsonMapper and SessionConfigs.Companion.serializer(); SessionConfigs and that kotlinx serializer are missing). Its only user, `EmptyNode.createStore(ConfigFactory.ID_11, ...)`, is in ServiceProvider, which nothing builds (left out whole); `grep -rn "ConfigFactory.ID_11\|ConfigFactory.defaultValue" src` finds nothing else and no other code hands a ConfigFactory on as a ValueSerializer, so these stay out of the build (left-out.txt). The owner's implements list lost ValueSerializer, which only these implemented; its lines read:
//        RegistryConfigurer,
//        ValueSerializer,
//        MessageInfoSource,
package unnamed;


final class ConfigFactorySessionConfigsSerializerCopy {
    public static final SessionConfigs defaultValue =
            new SessionConfigs(null, null, null, null, null);
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream input, ContextHolder options) throws SerializationException {
        try {
            Charset charset = Charsets.UTF_8;
            JsonMapper json = JsonMapper.INSTANCE;
            byte[] content = LauncherUtils2.readAllBytes((FileInputStream) input);
            return (SessionConfigs) json.parse(
                    SessionConfigs.Companion.serializer(),
                    new String(content, charset)
            );
        } catch (Exception ex) {
            throw new SerializationException("Cannot parse session configs", ex);
        }
    }

    @Override
    public Object writeTo(Object conf, OutputStream output, ContextHolder options) throws IOException {
        JsonMapper json = JsonMapper.INSTANCE;
        byte[] payload = json.serialize(
                SessionConfigs.Companion.serializer(),
                (SessionConfigs) conf
            )
                .getBytes(Charsets.UTF_8);
        ((FileOutputStream) ((StreamHolder) output).stream).write(payload);
        return UnitSingleton.INSTANCE;
    }

}
