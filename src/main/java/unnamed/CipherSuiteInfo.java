package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A TLS cipher suite by its Java name. Instances are interned, so each name has one instance;
 * the TLS_ and SSL_ spellings of one suite share it.
 */
public final class CipherSuiteInfo {
    public static final Lookup lookup = new Lookup();
    public final String javaName;

    public CipherSuiteInfo(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public final String toString() {
        return javaName;
    }

    public static final class Lookup {
        public final Map<String, CipherSuiteInfo> suites = new LinkedHashMap<>();

        public final synchronized CipherSuiteInfo forJavaName(String javaName) {
            CipherSuiteInfo suite = suites.get(javaName);
            if (suite == null) {
                suite = suites.get(secondaryName(javaName));
                if (suite == null) {
                    suite = new CipherSuiteInfo(javaName);
                }
                suites.put(javaName, suite);
            }
            return suite;
        }

        public static String secondaryName(String javaName) {
            if (javaName.startsWith("TLS_")) {
                return "SSL_" + javaName.substring(4);
            }
            if (javaName.startsWith("SSL_")) {
                return "TLS_" + javaName.substring(4);
            }
            return javaName;
        }
    }
}
