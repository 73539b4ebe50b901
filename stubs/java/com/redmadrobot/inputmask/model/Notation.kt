// Stand-in for RedMadRobot input-mask (com.redmadrobot:input-mask-android), not served by any
// registry here; written from this app's calls. The app only passes empty lists of custom notations.
package com.redmadrobot.inputmask.model

class Notation
