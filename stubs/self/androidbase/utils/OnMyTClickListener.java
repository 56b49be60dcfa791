// Replacement for the private androidbase library (not served): click callback with a position and an item.
package self.androidbase.utils;

public interface OnMyTClickListener<T> {
    void onClick(int position, T t);
}
