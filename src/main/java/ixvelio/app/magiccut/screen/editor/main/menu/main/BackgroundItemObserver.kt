/*
 * Property delegate that holds the menu's background item and asks the given Epoxy controller to
 * rebuild its models after each assignment, so replacing the item is enough to refresh the list.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem

class BackgroundItemObserver(
    item: EditorMenuBackgroundItem,
    private val controller: EditorMainMenuEpoxyController
) : ObservableProperty<EditorMenuBackgroundItem>(item) {

    override fun afterChange(
        property: KProperty<*>, oldValue: EditorMenuBackgroundItem, newValue: EditorMenuBackgroundItem
    ) {
        controller.requestModelBuild()
    }

}
