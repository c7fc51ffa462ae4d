/*
 * Keeps an ordered list of class-keyed handlers and, for a requested class, returns the handler of
 * the earliest entry whose type is that class or a supertype of it. Both methods lock on the
 * registry, so registration and lookup from different threads are serialized.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TypeHandlerRegistry {
   public final List<TypeHandlerEntry<?>> handlers = new ArrayList();

   public synchronized <T> void registerHandler(@NonNull Class<T> type, @NonNull TypeHandler<T> handler) {
      // Entries are appended without a duplicate check, so registering a type again adds an entry
      // that the earlier one shadows.
      this.handlers.add(new TypeHandlerEntry(type, handler));
   }

   // Returns the first registered handler whose type is assignable from the requested type.
   @Nullable
   public synchronized <T> TypeHandler<T> findHandler(@NonNull Class<T> requestedType) {
      for (TypeHandlerEntry<?> entry : this.handlers) {
         if (entry.supportsType(requestedType)) {
            return (TypeHandler<T>) entry.handler;
         }
      }

      return null;
   }

   public static final class TypeHandlerEntry<T> {
      public final Class<T> type;
      public final TypeHandler<T> handler;

      public TypeHandlerEntry(@NonNull Class<T> type, @NonNull TypeHandler<T> handler) {
         this.type = type;
         this.handler = handler;
      }

      public boolean supportsType(@NonNull Class<?> resourceType) {
         return this.type.isAssignableFrom(resourceType);
      }
   }
}
