/*
 * Holds a product family and a list of variants, mapped from JSON by Gson and written to Android
 * Parcels by Parceler. Each Variant keeps an editable count that setCount clamps between a minimum
 * and a maximum, compares it against an original count captured on first use, and, when marked
 * defect, reports the number of attached image URLs as its count. Product's methods apply one
 * operation to every variant or combine their answers, doing nothing or returning zero or false
 * when the list is null or empty.
 */
package com.bridelor.technicians.data.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Product {
  public static String PRODUCT_FAMILY_SCREEN = "lcd/digitizer";
  public static String PRODUCT_FAMILY_BATTERY = "batteries";

  public Product() {
  }

  public List<Variant> variants;
  @SerializedName("product_family")
  public String productFamily;

  public void resetVariantsQuantities() {
    if (variants == null || variants.size() == 0)
      return;

    for (Variant v : variants)
      v.resetQuantityToOriginal();
  }

  public void clearImages() {
    if (variants == null || variants.size() == 0) {
      return;
    }

    for (Variant v : variants)
      v.clearImages();
  }

  public void setIsDefect(boolean isDefect) {
    if (variants == null || variants.size() == 0)
      return;

    for (Variant v : variants) {
      v.setDefect(isDefect);
    }
  }

  public boolean wasQuantityEdited() {
    if (variants == null || variants.size() == 0)
      return false;

    for (Variant v : variants)
      if (v.wasQuantityEdited())
        return true;

    return false;
  }

  public List<Variant> getEditedVariants() {
    List<Variant> filtered = new ArrayList<>();
    if (variants != null) {
      for (Variant v : variants)
        if (v.wasQuantityEdited())
          filtered.add(v);
    }

    return filtered;
  }

  /**
   * Sums getCount, so defect variants add their image count: counts 2.0 and 1.0 plus a defect
   * variant with 3 images give 6.0.
   */
  public double getTotalQuantities() {
    if (this.variants == null) {
      return 0.0;
    }

    double totalQuantities = 0.0;

    for (Variant v : variants) {
      totalQuantities += v.getCount();
    }

    return totalQuantities;
  }

  @Parcel
  public static class Variant {
    public String sku;
    public String device;
    public String name;

    public String description;

    @SerializedName("panel_color")
    public String panelColor;

    @SerializedName("panel_color_value")
    public String panelColorValue;

    @Expose(serialize = false, deserialize = false)
    public List<String> imageUrls;

    public Variant() {
    }

    private double count;

    public boolean isDefect() {
      return isDefect;
    }

    public void setDefect(boolean isDefect) {
      this.isDefect = isDefect;
    }

    /**
     * A defect variant ignores the stored count and reports one unit per image URL, or 0 with no
     * list.
     */
    public double getCount() {
      if (this.isDefect) {
        return imageUrls != null ? imageUrls.size() : 0;
      }

      return count;
    }

    /**
     * Ignored for defect variants; otherwise the original and max are captured before clamping: a
     * fresh variant with count 3 given setCount(5) records original 3 and max 3 and keeps 3, while
     * setCount(-1) gives minCount 0.
     */
    public void setCount(double count) {
      if (this.isDefect) {
        return;
      }
      if (originalCount == Double.MAX_VALUE) {
        originalCount = this.count;
      }
      // Double.MIN_VALUE is the smallest positive double, not a negative one, and serves only as
      // the marker for an unset max.
      if (maxCount == Double.MIN_VALUE) {
        maxCount = originalCount;
      }

      this.countWasChanged = true;

      double fixedCount = count < this.minCount ? this.minCount : count;
      fixedCount = count > this.maxCount ? this.maxCount : fixedCount;
      this.count = fixedCount;
    }

    @Expose(serialize = false, deserialize = false)
    private double originalCount = Double.MAX_VALUE;

    /**
     * The getter itself records the original on first call, so reading it before any edit fixes
     * the original at the current count.
     */
    public double getOriginalCount() {
      if (originalCount == Double.MAX_VALUE) {
        originalCount = count;
      }
      return originalCount;
    }

    @Expose(serialize = false, deserialize = false)
    private double minCount = 0;

    @Expose(serialize = false, deserialize = false)
    private double maxCount = Double.MIN_VALUE;

    public double getMaxCount() {
      if (maxCount == Double.MIN_VALUE) {
        maxCount = getOriginalCount();
      }
      return maxCount;
    }

    public void increaseQuantity() {
      double newQuantity = this.getCount() + 1;
      this.setCount(newQuantity);
    }

    public void decreaseQuantity() {
      double newQuantity = this.getCount() - 1;
      this.setCount(newQuantity);
    }

    public boolean quantityCanBeIncreased() {
      return this.getCount() < getMaxCount();
    }

    public boolean quantityCanBeDecreased() {
      return this.getCount() > 0;
    }

    public String getFormattedQuantity() {
      // DecimalFormat rounds to a whole number with half-even rounding, so 2.5 shows as 2 and 3.5
      // as 4.
      return new DecimalFormat("0").format(this.getCount());
    }

    @Expose(serialize = false, deserialize = false)
    private boolean countWasChanged = false;

    @Expose(serialize = false, deserialize = false)

    private boolean isDefect = false;

    public boolean wasQuantityEdited() {

      if (isDefect()) {
        return imageUrls != null && imageUrls.size() > 0;
      } else {
        return this.getCount() != getOriginalCount();
      }
    }

    public void resetQuantityToOriginal() {
      if (!this.wasQuantityEdited())
        return;

      // countWasChanged is cleared after setCount because setCount sets it; for a defect variant
      // setCount does nothing, so the images remain and the variant still reports edited.
      this.setCount(getOriginalCount());
      countWasChanged = false;
    }

    public void clearImages() {
      if (imageUrls == null) {
        return;
      }
      imageUrls.clear();
    }

    public double getAddedQuantity() {
      if (!wasQuantityEdited())
        return 0;

      return this.getCount() - getOriginalCount();
    }

    public void addImageUrl(String imageUrl) {
      if (imageUrl == null || imageUrl.isEmpty()) {
        return;
      }

      if (imageUrls == null) {
        imageUrls = new ArrayList<>();
      }

      imageUrls.add(imageUrl);
      // Adding an image also marks the count as changed, since a defect variant's count is its
      // image count.
      countWasChanged = true;
    }

    public String getDisplayName(Product parentProduct) {
      // Screen-family products are labelled by device, others by name; a null productFamily on the
      // parent throws NullPointerException.
      return (parentProduct.productFamily.equalsIgnoreCase(PRODUCT_FAMILY_SCREEN))
          ? device
          : name;
    }
  }
}
