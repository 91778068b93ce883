// Stand-in for the LightCompressor library, which no package registry here serves: the settings
// VideoCompressor.start takes. The copy made by the stand-in has no bitrate to check, so
// isMinBitrateCheckEnabled is kept but has no effect; videoNames name the output files.
package com.abedelazizshe.lightcompressorlibrary.config

class Configuration(
    val isMinBitrateCheckEnabled: Boolean,
    val videoNames: List<String>
)
