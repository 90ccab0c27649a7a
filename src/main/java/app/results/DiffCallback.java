/*
 * Supplies DiffUtil comparisons for several list models, with the model chosen by the mode passed
 * at construction. Item identity is reference equality for modes 1 to 3 and for the default
 * (MenuSection). Mode 0 (Category) always reports different items, so Category entries are never
 * matched across lists. Content checks compare titles for ViewConfig and MenuItemUrls, and entries
 * at the same index for SectionStore and MenuSection.
 */
package app.results;

import menu.model.MenuSection;
import menu.model.SectionStore;
import menu.model.ViewConfig;

public final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

    /**
     * Picks the model that the casts in both callbacks expect; ResultsAdapter builds one instance
     * with mode 0 and one with mode 2.
     */
    public final int mode;

    public DiffCallback(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (mode) {
            case 0: {
                menu.model.Category oldCat = (menu.model.Category) oldItem;
                menu.model.Category newCat = (menu.model.Category) newItem;
                // DiffUtil only asks about contents after areItemsTheSame returns true, and for
                // Category that never happens.
                return false;
            }

            case 1: {
                SectionStore oldIss = (SectionStore) oldItem;
                SectionStore newIss = (SectionStore) newItem;
                // test starts false and becomes true once any single index holds equal elements.
                // The loops cover items and then history, each up to the old list's size; if both
                // old lists are empty, the result stays false.
                boolean test = false;

                for (int i = 0; i < oldIss.items.size(); ++i) {
                    if (oldIss.items.get(i).equals(newIss.items.get(i)))
                        test = true;
                }

                for (int i = 0; i < oldIss.history.size(); ++i) {
                    if (oldIss.history.get(i).equals(newIss.history.get(i)))
                        test = true;
                }

                return test;
            }

            case 2: {
                ViewConfig oldItm = (ViewConfig) oldItem;
                ViewConfig newItm = (ViewConfig) newItem;
                // Only titles are compared, so two ViewConfig objects that differ only in
                // maxHeight or maxWidth count as having the same contents.
                return oldItm.title.equals(newItm.title);
            }

            case 3: {
                menu.model.MenuItemUrls oldUrl = (menu.model.MenuItemUrls) oldItem;
                menu.model.MenuItemUrls newUrl = (menu.model.MenuItemUrls) newItem;
                return oldUrl.title.equals(newUrl.title);
            }

            default: {
                MenuSection oldSec = (MenuSection) oldItem;
                MenuSection newSec = (MenuSection) newItem;

                // Same any-match rule as mode 1, applied only over texts.
                boolean test = false;

                for (int i = 0; i < oldSec.texts.size(); ++i) {
                        if (oldSec.texts.get(i).equals(newSec.texts.get(i)))
                            test = true;
                }

                return test;
            }
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (mode) {
            case 0: {
                menu.model.Category oldCat = (menu.model.Category) oldItem;
                menu.model.Category newCat = (menu.model.Category) newItem;
                return false;
            }

            case 1: {
                SectionStore oldIss = (SectionStore) oldItem;
                SectionStore newIss = (SectionStore) newItem;
                // Reference equality means that an equal but newly built SectionStore counts as a
                // different item.
                return oldIss == newIss;
            }

            case 2: {
                ViewConfig oldItm = (ViewConfig) oldItem;
                ViewConfig newItm = (ViewConfig) newItem;
                return oldItm == newItm;
            }

            case 3: {
                menu.model.MenuItemUrls oldUrl = (menu.model.MenuItemUrls) oldItem;
                menu.model.MenuItemUrls newUrl = (menu.model.MenuItemUrls) newItem;
                return oldUrl == newUrl;
            }

            default: {
                MenuSection oldSec = (MenuSection) oldItem;
                MenuSection newSec = (MenuSection) newItem;
                return oldSec == newSec;
            }
        }
    }

}
