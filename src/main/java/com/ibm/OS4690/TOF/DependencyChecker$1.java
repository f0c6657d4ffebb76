package com.ibm.OS4690.TOF;
