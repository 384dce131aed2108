/*
 * Concrete binding for the edit layout that tracks zero observable fields, tags the root view so
 * the binding can later be found from it, and requests one rebind whose executeBindings has no
 * work to do.
 */
package ai.torletor.torletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout has no variables or expressions, so there is nothing to bind beyond its views.
 */
public class ActivityEditBindingImpl extends ActivityEditBinding {

  public ActivityEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every variable id, reporting that the layout declares no such variable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
