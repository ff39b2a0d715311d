package com.alvevo.wedding.yule.watch

class YuleWatchResultHandler(
    private val fragment: YuleWatchFragment,
    private val signPayload: String
) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        // only this result code sends the sign payload to the view model
        if (resultCode == 10010) {
            // Nothing is sent when the fragment currently has no view model.
            fragment.viewModel?.sendSignInfo(signPayload)
        }
    }
}
