/*
 * Supplies Vivo initialization with a VCustomController that keeps every base-class default.
 */
package com.talrevo.luck

import com.vivo.mobilead.model.VCustomController

class VivoCustomControllerImpl: VCustomController()
