/*
 * Both functions return effect bodies that perform a setup step when run and then return an
 * EffectDisposal tied to what they set up. One registers a result callback and stores the
 * launcher; the other attaches a popup window.
 */
package unnamed

fun setupViewCallback2(
    holder: LauncherHolder, registry: ResultRegistry, key: String, contract: ResultContract, callbackState: CallbackState,
): (EffectScope) -> EffectDisposal = {
    holder.launcher = registry.register(key, contract, ResultCallback(callbackState, 0))
    EffectDisposal(holder, 0)
}

fun setupViewAction2(
    popup: PopupWindowLayout, callback: () -> Unit,
    options: PopupOptions,
    tag: String, direction: LayoutDirection,
): (EffectScope) -> EffectDisposal = {
    popup.windowManager.addView(popup, popup.layoutParams)
    popup.updateParameters(callback, options, tag, direction)
    EffectDisposal(popup, 3)
}
