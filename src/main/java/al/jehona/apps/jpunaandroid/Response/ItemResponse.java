/*
 * Holds one item's data for reading: the constructor stores the values it receives and the getters
 * only return fields, since no setters exist.
 */
package al.jehona.apps.jpunaandroid.Response;

public class ItemResponse {

    /**
     * Fields have no access modifier, so classes in this package can read or change them directly
     * without the getters.
     */
    Long id;

    String barcode;

    Long idCompany;

    String itemDesc;

    String itemImage;

    String itemName;

    Double itemPrice;

    Long idAddress;

    Long idCategory;

    Double costPrice;

    Double vat;

    /**
     * Arguments are assigned to the fields with the same names; passing null leaves that field
     * null.
     */
    public ItemResponse(Long id,String barcode, Long idCompany, String itemDesc, String itemImage, String itemName, Double itemPrice, Long idAddress, Long idCategory, Double costPrice) {
        this.id = id;
        this.barcode = barcode;
        this.idCompany = idCompany;
        this.itemDesc = itemDesc;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.idAddress = idAddress;
        this.idCategory = idCategory;
        this.costPrice = costPrice;
    }




    public Long getId() {
        return id;
    }

    public String getBarcode() {
        return barcode;
    }

    public Long getIdCompany() {
        return idCompany;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public Long getIdAddress() {
        return idAddress;
    }

    public Long getIdCategory() {
        return idCategory;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    /**
     * vat is not a constructor parameter, so it stays null unless code in this package assigns the
     * field.
     */
    public Double getVat() {
        return vat;
    }
}
