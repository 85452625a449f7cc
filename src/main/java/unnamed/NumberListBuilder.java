/*
 * Appends the values returned by getNumber to the list held by the message in this.b, and build
 * wraps that list. Both add methods call b() first and check the list's a flag once before adding
 * anything. When the flag is false they swap in a copy whose capacity is twice c.
 */
package unnamed;

import java.util.ArrayList;

public final class NumberListBuilder extends dramerex.pp0
    {
        public NumberListBuilder(dramerex.rp0 rp)
        {
            super(rp);
        }

       public final void addNumber(dramerex.su number)
        {
            b();
            dramerex.uu message = (dramerex.uu) this.b;
            ProtoEnumList list = dramerex.uu.o(message);
            // replace an immutable list with a mutable copy of double capacity
            if (!((dramerex.j) list).a)
            {
                dramerex.g51 intList = (dramerex.g51) list;
                dramerex.uu.p(message, intList.copyWithCapacity(intList.c * 2));
            }
            ProtoEnumList target = dramerex.uu.o(message);
            int value = number.getNumber();
            ((dramerex.g51) target).addInt(value);
        }

        public final void addNumbers(ArrayList list)
        {
            b();
            dramerex.uu message = (dramerex.uu) this.b;
            ProtoEnumList current = dramerex.uu.o(message);
            // replace an immutable list with a mutable copy of double capacity
            if (!((dramerex.j) current).a)
            {
                dramerex.g51 intList = (dramerex.g51) current;
                dramerex.uu.p(message, intList.copyWithCapacity(intList.c * 2));
            }
            // The list is fetched again for each element, so every value goes into whatever list
            // the message holds at that moment; an empty input adds nothing but may still have
            // replaced the list.
            for (dramerex.su number : (ArrayList<dramerex.su>) list)
            {
                ProtoEnumList target = dramerex.uu.o(message);
                int value = number.getNumber();
                ((dramerex.g51) target).addInt(value);
            }
        }

        public final dramerex.l51 build()
        {
            // Unlike the add methods, build does not call b() first.
            dramerex.uu message = (dramerex.uu) this.b;
            return new dramerex.l51(dramerex.uu.o(message), dramerex.uu.O());
        }


     }
