/*
 * Event that carries a UUID and an optional list of typed properties, read from and written to
 * JSON on top of the base event's own fields. fromJson reads the id first. It then builds each
 * property by picking a concrete TypedProperty class from that element's "type" string, and that
 * object reads the rest of the element. toJson writes the base fields, the id and the list, in
 * that order. equals and hashCode combine the base result with the id and the list, and a null
 * field matches only null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class TypedEvent extends BaseEvent {
   public UUID id;
   public List<TypedProperty> typedProperties;

   @Override
   public final void fromJson(JSONObject jsonObject) throws JSONException {
      super.fromJson(jsonObject);
      // A missing id makes getString throw JSONException, and a malformed one makes
      // UUID.fromString throw IllegalArgumentException.
      String string = jsonObject.getString("id");
      this.id = UUID.fromString(string);
      JSONArray jsonArray = jsonObject.optJSONArray("typedProperties");
      ArrayList arrayList;
      // An absent or non-array typedProperties key leaves the list null rather than empty, and
      // equals and hashCode keep that apart from an empty list (hash 0 versus 1).
      if (jsonArray != null) {
         arrayList = new ArrayList(jsonArray.length());

         for(int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            String string1 = jsonObject1.getString("type");
            TypedProperty typedProperty;
            if ("boolean".equals(string1)) {
               typedProperty = new BooleanSetting();
            } else if ("dateTime".equals(string1)) {
               typedProperty = new DateTimeProperty();
            } else if ("double".equals(string1)) {
               typedProperty = new JsonDoubleValue();
            } else if ("long".equals(string1)) {
               typedProperty = new LongProperty();
            } else {
               // Any other type name, such as "int", aborts the whole parse with JSONException,
               // after id has already been replaced but before typedProperties is assigned.
               if (!"string".equals(string1)) {
                  throw new JSONException(ConcatHelpers.concatTwo("Unsupported type: ", string1));
               }

               typedProperty = new JsonStringValue();
            }

            typedProperty.readFromJson(jsonObject1);
            arrayList.add(typedProperty);
         }
      } else {
         arrayList = null;
      }

      this.typedProperties = arrayList;
   }

   @Override
   public final void toJson(JSONStringer jsonStringer) throws JSONException {
      super.toJson(jsonStringer);
      jsonStringer.key("id").value(this.id);
      AnimatorListenerBase.writeList(jsonStringer, "typedProperties", this.typedProperties);
   }

   @Override
   public final String getType() {
      return "event";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null) {
         Class otherClass = other.getClass();
         // Exact class comparison rather than instanceof, so a TypedEvent never equals an object
         // of another class even when the base fields match.
         if (TypedEvent.class == otherClass) {
            if (!super.equals(other)) {
               return false;
            } else {
               TypedEvent event = (TypedEvent)other;
               UUID otherId;
               boolean idDiffers;
               if (this.id != null) {
                  otherId = this.id;
                  idDiffers = !otherId.equals(event.id);
               } else {
                  otherId = event.id;
                  idDiffers = otherId != null;
               }

               if (idDiffers) {
                  return false;
               } else {
                  if (this.typedProperties != null) {
                     List properties = this.typedProperties;
                     return properties.equals(event.typedProperties);
                  } else {
                     return event.typedProperties == null;
                  }
               }
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Folds base, id and list hashes with multiplier 31; with hashes 1, 2 and 3 the result is
      // ((1*31)+2)*31+3 = 1026.
      int base = super.hashCode() * 31;
      int idHash;
      if (this.id != null) {
         idHash = this.id.hashCode();
      } else {
         idHash = 0;
      }

      int combined = (base + idHash) * 31;
      int propertiesHash;
      if (this.typedProperties != null) {
         propertiesHash = this.typedProperties.hashCode();
      } else {
         propertiesHash = 0;
      }

      return combined + propertiesHash;
   }
}
