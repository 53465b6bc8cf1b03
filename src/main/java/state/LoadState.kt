package state

import com.brarevel.api.proto.v1.YellBonusViewer2Response

/** Where the yell bonus viewer's load stands. */
sealed class LoadState

object Loading : LoadState()

class Loaded(val response: YellBonusViewer2Response) : LoadState()

class Failed(val error: Throwable) : LoadState()
