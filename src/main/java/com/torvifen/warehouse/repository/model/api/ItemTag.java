/*
 * Link model that ties an item to a tag and carries the Tag object itself, so Item.getTagsValues
 * can read its value. Filter lists ids per field, and Fields nests a Tag.Fields for the embedded
 * tag.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class ItemTag extends SynchronizedEntity {

    public String idItem;

    public String idTag;

    public Tag tag;

    public ItemTag() {

    }

    public static class Filter extends SynchronizedEntityFilter {

        public List<String> id;

        public List<String> idItem;

        public List<String> idTag;

    }

    public static class Fields extends SynchronizedEntityFields {

        public Boolean idItem;

        public Boolean idTag;

        public Tag.Fields tag;

        public Fields(Boolean id,
                      Boolean live,
                      Boolean idAccount,
                      Boolean idSalesPoint,
                      Boolean idItem,
                      Boolean idTag,
                      Tag.Fields tag) {
            super(id, live, idAccount, idSalesPoint);
            this.idItem = idItem;
            this.idTag = idTag;
            this.tag = tag;
        }

        /**
         * The presets cascade: all() embeds Tag.Fields.all() and none() embeds Tag.Fields.none(),
         * so the nested flags match the outer ones.
         */
        public static ItemTag.Fields all() {
            return new ItemTag.Fields(true, true, true, true, true, true, Tag.Fields.all());
        }

        public static ItemTag.Fields none() {
            return new ItemTag.Fields(null, null, null, null, null, null, Tag.Fields.none());
        }

    }

}
