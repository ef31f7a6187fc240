package app.editor.callbacks

import kotlinx.coroutines.CoroutineScope

/** Saving without premium: the save runs as it is. */
class ContinueSaveJob(private val saveAction: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveAction()
}
