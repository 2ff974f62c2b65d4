/*
 * Each check box change is written straight into the bound FileItem's checked flag, so the
 * selection lives on the item rather than on the recycled view.
 */
package app.duplicates.ui;

import android.widget.CompoundButton;

// Stores the check box state on the file item
public final class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private final DuplicateGroupAdapter.FileItem item;

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    this.item.checked = isChecked;
  }

  public CheckedChangeListener(DuplicateGroupAdapter.FileItem item)
  {
    this.item = item;
  }
}
