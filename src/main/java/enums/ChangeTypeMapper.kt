package enums

/**
 * The activity records a change as a 1-based code (1 add, 2 delete, 3 update, 4 transform,
 * 5 visibility, 6 lock, 7 shadow, 8 outline); the undo and redo handlers switch on its 0-based
 * ordinal.
 */
object ChangeTypeMapper {
    @JvmStatic
    fun ordinal(changeType: Int): Int = changeType - 1
}
