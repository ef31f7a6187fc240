/*
 * Gives the editor's handler names to handler classes in app.editor.callbacks. These are
 * typealiases, not new types, so each name is interchangeable with its target class and with any
 * other name that points to the same class.
 */
package layereditor

/*
 * The editor wires its handlers under these names; each is the one handler in
 * app.editor.callbacks that does that job.
 */

typealias BackClickHandler = app.editor.callbacks.BackPressHandler
typealias BackgroundCallbackHandler = app.editor.callbacks.DeleteOrMenuHandler
typealias BackgroundMenuOpenerHandler = app.editor.callbacks.BackgroundMenuOpener
typealias BackgroundReplaceHandler = app.editor.callbacks.BackgroundItemSelectHandler
typealias DeleteHandler = app.editor.callbacks.LayerIdSelectHandler
typealias DocumentResultHandler = app.editor.callbacks.ImportResultHandler
typealias ImageMenuCallbackHandler = app.editor.callbacks.MenuItemHandler
typealias LayerMenuHandler = app.editor.callbacks.LayerMenuActionHandler
/**
 * LayerSelectCallbackHandler, OutlineDoneHandler and ShadowDoneHandler all point to
 * LayerSelectHandler. A value wired under one of these names therefore fits the other two, and the
 * compiler will not tell them apart.
 */
typealias LayerSelectCallbackHandler = app.editor.callbacks.LayerSelectHandler
typealias OutlineDoneHandler = app.editor.callbacks.LayerSelectHandler
typealias ShadowDoneHandler = app.editor.callbacks.LayerSelectHandler
typealias SwipeLeftHandler = app.editor.callbacks.LayerClickHandler
typealias TextMenuCallbackHandler = app.editor.callbacks.MenuItemClickHandler
typealias TransformMenuHandler = app.editor.callbacks.LayerActionHandler
