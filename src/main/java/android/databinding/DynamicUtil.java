package android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Resolves the resources that binding expressions pick at run time, through the bound view's
 * context.
 */
public class DynamicUtil {
  public static int getColorFromResource(View root, int resourceId) {
    return root.getContext().getResources().getColor(resourceId);
  }

  public static Drawable getDrawableFromResource(View root, int resourceId) {
    return root.getContext().getResources().getDrawable(resourceId);
  }
}
