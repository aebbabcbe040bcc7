package ui.items

import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Пустое абстрактное расширение [AdapterItem].
 */
abstract class AbstractViewItem : AdapterItem()
