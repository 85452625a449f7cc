/*
 * Holds a name string and at most one typed value, and zze records which value is set: 2 long, 3
 * boolean, 4 double, 5 String, 6 g27, 0 none. Each setter overwrites both the case and zzf, so
 * setting another type drops the old value. Each getter returns the stored value only when the
 * case matches, and a fixed default otherwise.
 */
package unnamed;

public final class NamedValueMessage extends b37 {
   private static volatile i47 zzi;
   private static final NamedValueMessage zzh = new NamedValueMessage();
   private int zze = 0;
   private Object zzf;
   private int zzb;
   private String zzg = "";

   static {
      b37.o(NamedValueMessage.class, zzh);
   }

   public static ly7 z() {
      return (ly7) zzh.j();
   }

   public final void A(String value) {
      // A null value fails here at getClass(), before bit 1 of zzb marks the name as present.
      value.getClass();
      this.zzb |= 1;
      this.zzg = value;
   }

   public final void B(long value) {
      this.zze = 2;
      this.zzf = value;
   }

   public final void C(boolean value) {
      this.zze = 3;
      this.zzf = value;
   }

   public final void D(double value) {
      this.zze = 4;
      this.zzf = value;
   }

   public final void E(String value) {
      value.getClass();
      this.zze = 5;
      this.zzf = value;
   }

   public final void F(g27 value) {
      value.getClass();
      this.zze = 6;
      this.zzf = value;
   }

   /**
    * Maps the stored case to another numbering: 2 to 1, 3 to 2, 4 to 3, 5 to 4, 6 to 5, an unset 0
    * to 6, and anything else to 0.
    */
   public final int G() {
      int valueCase = this.zze;
      byte result;
      if (valueCase != 0) {
         if (valueCase != 2) {
            if (valueCase != 3) {
               if (valueCase != 4) {
                  if (valueCase != 5) {
                     if (valueCase != 6) {
                        result = 0;
                     } else {
                        result = 5;
                     }
                  } else {
                     result = 4;
                  }
               } else {
                  result = 3;
               }
            } else {
               result = 2;
            }
         } else {
            result = 1;
         }
      } else {
         result = 6;
      }

      return result;
   }

   @Override
   public final Object s(int method) {
      // Requests are numbered from 1: 1 returns 1, 3 a m47 over the default instance, 4 a new
      // instance, 5 a new ly7, 6 the default instance and 7 the parser. Request 2 and any other
      // value reach throw null.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            NamedValueMessage defaultInstance = zzh;
            return new m47(defaultInstance, "", objects);
         case 3:
            return new NamedValueMessage();
         case 4:
            return new ly7(zzh);
         case 5:
            return zzh;
         case 6:
            // Double-checked locking on the volatile zzi builds the z27 parser at most once.
            i47 parser = zzi;
            if (parser == null) {
               synchronized (NamedValueMessage.class) {
                  parser = zzi;
                  if (parser == null) {
                     parser = new z27(zzh);
                     zzi = parser;
                  }
               }
            }
            return parser;
         default:
            throw null;
      }
   }

   public final String t() {
      return this.zzg;
   }

   public final long u() {
      return this.zze == 2 ? (Long) this.zzf : 0L;
   }

   public final boolean v() {
      return this.zze == 3 ? (Boolean) this.zzf : false;
   }

   public final double w() {
      return this.zze == 4 ? (Double) this.zzf : 0.0D;
   }

   public final String x() {
      return this.zze == 5 ? (String) this.zzf : "";
   }

   public final g27 y() {
      return this.zze == 6 ? (g27) this.zzf : g27.b;
   }
}
