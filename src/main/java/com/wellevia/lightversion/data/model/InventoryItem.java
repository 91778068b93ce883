/*
 * Groups a device family's products and applies per-product operations across the whole list, such
 * as resetting quantities, clearing images and setting the defect flag. It also answers whether
 * any product was edited, and collects edited variants or the products that own them. A null or
 * empty product list leaves every operation without effect and makes every query report false or
 * an empty list.
 */
package com.wellevia.lightversion.data.model;

import com.google.gson.annotations.SerializedName;
import com.bridelor.technicians.data.model.entities.Product;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class InventoryItem {

    @SerializedName("device_family")
    public String deviceFamily;

    public List<Product> products;

    /**
     * Returns true as soon as any item holds a screen or battery product. A null or empty list
     * gives false.
     */
    public static Boolean containsLCDOrBattery(List<InventoryItem> inventoryItems) {
        if (inventoryItems != null && inventoryItems.size() != 0) {
            for (InventoryItem inventoryItem: inventoryItems) {
                if (inventoryItem.containsLCDOrBattery()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void resetProductsQuantities() {
        if (products != null && products.size() != 0) {
            for (Product product : products) {
                product.resetVariantsQuantities();
            }
        }
    }

    public void clearImages(){
        if (products != null && products.size() != 0) {
            for (Product product : products) {
                product.clearImages();
            }
        }
    }

    public void setIsDefect(boolean isDefect){
        if (products != null && products.size() != 0) {
            for (Product product : products) {
                product.setIsDefect(isDefect);
            }
        }
    }

    /**
     * Stops at the first product that reports an edit, so later products are not checked.
     */
    public boolean wasQuantityEdited(){
        if (products != null && products.size() != 0) {
            for (Product product : products) {
                if (product.wasQuantityEdited()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Flattens each product's edited variants into one new list. The result is never null; a
     * product returning null adds nothing.
     */
    public List<Product.Variant> getEditedVariants(){
        List<Product.Variant> editedVariants = new ArrayList<>();
        if (products != null) {
            for (Product product : products) {
                List<Product.Variant> productEditedVariants = product.getEditedVariants();
                if (productEditedVariants != null) {
                    editedVariants.addAll(productEditedVariants);
                }
            }
        }
        return editedVariants;
    }

    /**
     * Keeps a product only if its edited-variant list is non-null and non-empty. For example, a
     * product with 0 edited variants is left out.
     */
    public List<Product> getEditedProducts(){
        List<Product> editedProducts = new ArrayList<>();
        if (products != null) {
            for (Product product : products) {
                List<Product.Variant> productEditedVariants = product.getEditedVariants();
                if (productEditedVariants != null &&
                        productEditedVariants.size() > 0) {
                            editedProducts.add(product);
                    }
                }
            }
        return editedProducts;
    }

    public Boolean containsLCDOrBattery() {
        if (products != null && products.size() != 0) {
            for (Product product : products) {
                // The family comparison ignores case, so "battery" and "BATTERY" both match the
                // constant.
                if (product.productFamily.equalsIgnoreCase(Product.PRODUCT_FAMILY_SCREEN)
                        || product.productFamily
                        .equalsIgnoreCase(Product.PRODUCT_FAMILY_BATTERY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
