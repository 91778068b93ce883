package com.bridelor.technicians.data.model.responses
