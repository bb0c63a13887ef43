/*
 * Reports whether a collection holds an element. Any Collection argument goes straight to
 * contains; the other branch is a general fallback that uses indexOf for lists and otherwise walks
 * an iterator counting positions, treating a non-negative position as found.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionSearchKt extends ListBase {
    public static final boolean containsItem(Collection collection, Object element)
    {
        Util.requireNotNull(collection, "<this>");
        boolean result;
        if (collection instanceof Collection) {
            result = ((Collection)collection).contains(element);
        } else {
            // generic iterable fallback, not reached for a Collection argument
            boolean isList = collection instanceof List;
            int index;
            if (!isList) {
                Iterator iterator = collection.iterator();
                index = 0;

                while (true) {
                    if (!iterator.hasNext()) {
                        // -1 marks not found, so the result check below yields false once the
                        // iterator is exhausted.
                        index = -1;
                        break;
                    }

                    Object item = iterator.next();
                    // The counter goes negative only after wrapping past Integer.MAX_VALUE, so an
                    // over-long sequence raises ArithmeticException instead of reporting a bogus
                    // position.
                    if (index < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }

                    if (Util.areEqual(element, item)) {
                        break;
                    }

                    index++;
                }
            } else {
                index = ((List)collection).indexOf(element);
            }

            result = index >= 0;
        }

        return result;
    }
}
