/*
 * attachSubIntent grows a chain at its innermost end, getInnermostIntent follows getSubIntent down
 * it, and startWithFallback walks it from the head, one level per failed start. FragmentStarter
 * lets a framework Fragment act as the starter.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Intents are chained through the "sub_intent_key" extra; each nested intent serves as a fallback for its parent.
public final class NestedIntentUtils {

   /**
    * Mutates the innermost intent of mainIntent's chain and returns the head: with a chain A→B,
    * attaching C puts C under B's extra and returns A. If either argument is null the other is
    * returned, so two nulls give null.
    */
   public static Intent attachSubIntent(@Nullable Intent mainIntent, @Nullable Intent subIntent) {
      if (mainIntent == null && subIntent != null) {
         return subIntent;
      } else if (subIntent == null) {
         return mainIntent;
      } else {
         // Writing onto the innermost intent keeps every existing fallback in order; writing onto
         // mainIntent would replace its current sub-intent.
         Intent innerIntent = getInnermostIntent(mainIntent);
         innerIntent.putExtra("sub_intent_key", subIntent);
         return mainIntent;
      }
   }

   public static Intent getInnermostIntent(@NonNull Intent mainIntent) {
      Intent subIntent = getSubIntent(mainIntent);
      return subIntent != null ? getInnermostIntent(subIntent) : mainIntent;
   }

   public static Intent getSubIntent(@NonNull Intent intent) {
      // The class-typed getParcelableExtra overload exists only from API 33, so older versions use
      // the untyped one and cast; a missing extra gives null either way.
      return (Intent)(VersionUtils.isAndroid13OrAbove() ? intent.getParcelableExtra("sub_intent_key", Intent.class) : intent.getParcelableExtra("sub_intent_key"));
   }

   /**
    * Any Exception from the starter counts as a failed start, and the next nested intent is tried
    * with the same requestCode. Returns false only after the innermost intent has also thrown.
    */
   public static boolean startWithFallback(@NonNull NestedIntentUtils.ActivityStarter starter, @NonNull Intent intent, int requestCode) {
      try {
         starter.startForResult(intent, requestCode);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         Intent subIntent = getSubIntent(intent);
         if (subIntent == null) {
            return false;
         }

         return startWithFallback(starter, subIntent, requestCode);
      }
   }

   public static boolean startFragmentWithFallback(@NonNull Fragment fragment, @NonNull Intent intent, int requestCode) {
      return startWithFallback(new NestedIntentUtils.FragmentStarter(fragment), intent, requestCode);
   }

   public static class FragmentStarter implements NestedIntentUtils.ActivityStarter {
      public final Fragment fragment;

      public FragmentStarter(@NonNull Fragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void startForResult(@NonNull Intent intent, int requestCode) {
         this.fragment.startActivityForResult(intent, requestCode);
      }
   }

   public interface ActivityStarter {
      void startForResult(@NonNull Intent intent, int requestCode);
   }
}
