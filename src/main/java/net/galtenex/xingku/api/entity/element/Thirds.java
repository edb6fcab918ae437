/*
 * Serializable list of DataEnty rows, each holding two strings, party and created_at; data is null
 * until setData.
 */
package net.galtenex.xingku.api.entity.element;

import java.io.Serializable;
import java.util.List;

/**
 * 五大成员
 */
public class Thirds implements Serializable{

    private List<DataEnty> data;

    public List<DataEnty> getData() {
        return data;
    }

    public void setData(List<DataEnty> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows need no enclosing Thirds; it must stay Serializable for the outer
     * list to serialize.
     */
    public static class DataEnty implements Serializable{

        String created_at;
        String party;

        public String getParty() {
            return party;
        }

        public void setParty(String party) {
            this.party = party;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

}
