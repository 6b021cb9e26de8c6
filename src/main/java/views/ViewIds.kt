package views

import com.caltavia.android2.R

/** The ids of the layouts' views, looked up by the screens. */
object ViewIds {
    const val addContactOption = R.id.addContactOption
    const val answerButton = R.id.answerButton
    const val backgroundImage = R.id.backgroundImage
    const val borderFavorite = R.id.borderFavorite
    const val borderImage = R.id.borderImage
    const val borderName = R.id.borderName
    const val borderNewBadge = R.id.borderNewBadge
    const val borderProgress = R.id.borderProgress
    const val callerNameText = R.id.callerNameText
    const val controlsLayout = R.id.controlsLayout
    const val durationText = R.id.durationText
    const val hangUpButton = R.id.hangUpButton
    const val holdOption = R.id.holdOption
    const val indicator = R.id.indicator
    const val key0 = R.id.key0
    const val key1 = R.id.key1
    const val key2 = R.id.key2
    const val key3 = R.id.key3
    const val key4 = R.id.key4
    const val key5 = R.id.key5
    const val key6 = R.id.key6
    const val key7 = R.id.key7
    const val key8 = R.id.key8
    const val key9 = R.id.key9
    const val keyHash = R.id.keyHash
    const val keyStar = R.id.keyStar
    const val keypadButton = R.id.keypadButton
    const val keypadLayout = R.id.keypadLayout
    const val menuButton = R.id.menuButton
    const val menuLayout = R.id.menuLayout
    const val messageButton = R.id.messageButton
    const val muteButton = R.id.muteButton
    const val numberText = R.id.numberText
    const val pager = R.id.pager
    const val rejectButton = R.id.rejectButton
    const val resumeOption = R.id.resumeOption
    const val sendSmsOption = R.id.sendSmsOption
    const val speakerButton = R.id.speakerButton
}
