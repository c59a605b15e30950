/*
 * Represents one cell of a pack's content, parsed from JSON, which can hold further rows of nested
 * cells. The JSON constructor reads each scalar field only when its key is present. It turns the
 * "childList" array of arrays into a list of lists, building each inner cell by calling itself, so
 * the nesting goes as deep as the input does. The no-arg constructor gives empty strings, zeros
 * and a null childList.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackCell {

    private final static String KEY_ID = "id";
    private final static String KEY_PACK_ID = "packId";
    private final static String KEY_CELL_KEY = "cellKey";
    private final static String KEY_CELL_VALUE = "cellValue";
    private final static String KEY_CELL_TYPE = "cellType";
    private final static String KEY_CELL_OPTION = "cellOptions";
    private final static String KEY_CELL_PLACEHOLDER = "cellPlaceholder";
    private final static String KEY_CHILD_LIST = "childList";

    private long id;
    private long packId;
    private String cellKey;
    private String cellValue;
    private int cellType;
    private String cellOptions;
    private String cellPlaceholder;
    /**
     * One inner list per inner JSON array, in input order. For example, [[a,b],[c]] becomes two
     * lists holding two cells and one cell. It is null when the key is absent.
     */
    private List<List<PackCell>> childList;

    public List<List<PackCell>> getChildList() {
        return childList;
    }

    public void setChildList(List<List<PackCell>> childList) {
        this.childList = childList;
    }

    public String getCellPlaceholder() {
        return cellPlaceholder;
    }

    public void setCellPlaceholder(String cellPlaceholder) {
        this.cellPlaceholder = cellPlaceholder;
    }

    public String getCellOptions() {
        return cellOptions;
    }

    public void setCellOptions(String cellOptions) {
        this.cellOptions = cellOptions;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public String getCellValue() {
        return cellValue;
    }

    public void setCellValue(String cellValue) {
        this.cellValue = cellValue;
    }

    public String getCellKey() {
        return cellKey;
    }

    public void setCellKey(String cellKey) {
        this.cellKey = cellKey;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }


    public PackCell() {
        super();
        id = 0;
        packId = 0;
        cellKey = "";
        cellValue = "";
        cellType = 0;
        cellOptions = "";
        cellPlaceholder = "";
        childList = null;
    }

    /**
     * Missing keys keep Java defaults, so strings are null here rather than the empty strings set
     * by the no-arg constructor. A null jo gives an all-default cell.
     */
    public PackCell(JSONObject jo) {
        super();
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_PACK_ID)) {
                    packId = jo.getLong(KEY_PACK_ID);
                }
                if (jo.has(KEY_CELL_KEY)) {
                    cellKey = jo.getString(KEY_CELL_KEY);
                }
                if (jo.has(KEY_CELL_VALUE)) {
                    cellValue = jo.getString(KEY_CELL_VALUE);
                }
                if (jo.has(KEY_CELL_TYPE)) {
                    cellType = jo.getInt(KEY_CELL_TYPE);
                }
                if (jo.has(KEY_CELL_OPTION)) {
                    cellOptions = jo.getString(KEY_CELL_OPTION);
                }
                if (jo.has(KEY_CELL_PLACEHOLDER)) {
                    cellPlaceholder = jo.getString(KEY_CELL_PLACEHOLDER);
                }
                if (jo.has(KEY_CHILD_LIST)) {
                    // Assigned before the loop, so a failure partway through leaves childList
                    // non-null and holding only the rows built so far.
                    childList = new ArrayList<List<PackCell>>();
                    JSONArray jsonArray = jo.getJSONArray(KEY_CHILD_LIST);
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            List<PackCell> packCellList = new ArrayList<>();
                            // Each childList element must itself be an array, and each of its
                            // elements an object. Otherwise a JSONException ends parsing for this
                            // cell.
                            JSONArray ja = jsonArray.getJSONArray(i);
                            for (int j = 0;j < ja.length();j++) {
                                JSONObject jsonObject = ja.getJSONObject(j);
                                // The recursive call catches its own errors, so a bad field deep
                                // inside only leaves that child partly filled.
                                PackCell packCell = new PackCell(jsonObject);
                                packCellList.add(packCell);
                            }
                            childList.add(packCellList);
                        }
                    }
                }
            } catch (JSONException e) {
                // The stack trace is printed, and the partly filled cell is still returned to the
                // caller.
                e.printStackTrace();
            }
        }
    }
}
